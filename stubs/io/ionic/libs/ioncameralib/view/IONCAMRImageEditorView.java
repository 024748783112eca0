// Stand-in for the Ionic camera library's image editor view: opens an image Uri's stream through the ContentResolver.
package io.ionic.libs.ioncameralib.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class IONCAMRImageEditorView extends View {
    public IONCAMRImageEditorView(Context context) {
        super(context);
    }

    public InputStream e(Context context, Uri uri) throws FileNotFoundException {
        return context.getContentResolver().openInputStream(uri);
    }
}
