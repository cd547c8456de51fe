// Stand-in for FilePicker's DialogProperties (com.developer.filepicker; no registry serves it):
// where the picker starts and which files it offers.
package com.developer.filepicker.model;

import java.io.File;

public class DialogProperties {
    public int selection_mode;
    public int selection_type;
    public File root = new File("/mnt");
    public File error_dir = new File("/mnt");
    public File offset = new File("/mnt");
    /** File extensions offered, without the dot; null offers every file. */
    public String[] extensions;
    public boolean show_hidden_files;
}
