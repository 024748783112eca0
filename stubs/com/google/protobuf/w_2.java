// Stand-in for protobuf's default-instance parser: reads varint and length-delimited fields.
package com.google.protobuf;

import com.google.android.gms.internal.measurement.x0_2;

import java.io.IOException;

public class w_2 implements v0_2 {
    public static final p_2 b = new p_2();

    private final x_2 defaultInstance;

    public w_2(x_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }

    @Override
    public x_2 a(x0_2 input, p_2 registry) throws InvalidProtocolBufferException {
        x_2 message = new x_2(defaultInstance.required.toArray(new Integer[0]));
        try {
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // Only varint and length-delimited fields are read here; the other wire types,
                // which protobuf parses, throw.
                if ((tag & 7) == 0) {
                    message.fields.put(tag >>> 3, input.readVarint());
                } else if ((tag & 7) == 2) {
                    message.fields.put(tag >>> 3, input.readBytes((int) input.readVarint()));
                } else {
                    throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        return message;
    }
}
