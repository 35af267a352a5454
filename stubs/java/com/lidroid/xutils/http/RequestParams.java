// Replacement for xUtils 2 (not served): the body fields of a request; a file field makes it a multipart upload.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** Fields in the order added: {name, String value} or {name, File, mime type}. */
    public final List<Object[]> fields = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        fields.add(new Object[] { name, value });
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        fields.add(new Object[] { name, file, mimeType });
    }
}
