/*
 * Extends the support FileProvider unchanged; all behaviour comes from the superclass.
 */
package com.vellefen.jianxunapp.common.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
    public MyProvider() {
        super();
    }
}
