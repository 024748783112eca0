/*
 * File filters by kind; kind 4 accepts the ANR report files that ReportBuilder names.
 */
package functions;

import java.io.File;
import java.io.FileFilter;

import reporting.ReportBuilder;

public final class FileFilterFunction implements FileFilter {
    public final int kind;

    public FileFilterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        switch (kind) {
            case 4:
                return file.isFile() && file.getName().matches(ReportBuilder.FILE_PATTERN);
            default:
                throw new IllegalStateException("No file filter of kind " + kind);
        }
    }
}
