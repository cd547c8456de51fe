// Stand-in for FilePicker's DialogSelectionListener (com.developer.filepicker; no registry serves it).
package com.developer.filepicker.controller;

public interface DialogSelectionListener {
    void onSelectedFilePaths(String[] files);
}
