// Stand-in for FilePicker's FilePickerDialog (com.developer.filepicker; no registry serves it): a
// dialog listing the folders and the offered files of a folder. Tapping a folder opens it, ".."
// goes up to the root, and tapping a file hands its path to the listener and closes the dialog
// (the app picks single files only).
package com.developer.filepicker.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.developer.filepicker.controller.DialogSelectionListener;
import com.developer.filepicker.model.DialogProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FilePickerDialog extends Dialog {
    private final DialogProperties properties;
    private final ListView listView;
    private final List<File> entries = new ArrayList<>();
    private DialogSelectionListener listener;

    public FilePickerDialog(Context context, DialogProperties properties, int themeResId) {
        super(context, themeResId);
        this.properties = properties;
        listView = new ListView(context);
        setContentView(listView);
        // A tap on a file returns its path at once and closes the dialog, and selection_mode and
        // selection_type are never read, unlike the library, which marks files with checkboxes and
        // returns them from its Select button.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                open(file);
            } else {
                if (listener != null) listener.onSelectedFilePaths(new String[]{file.getAbsolutePath()});
                dismiss();
            }
        });
        File start = properties.offset != null && properties.offset.isDirectory() ? properties.offset : properties.root;
        open(start != null && start.canRead() ? start : properties.error_dir);
    }

    private void open(File folder) {
        entries.clear();
        List<String> names = new ArrayList<>();
        if (properties.root != null && !folder.equals(properties.root) && folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            names.add("..");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1)
                    : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (file.isHidden() && !properties.show_hidden_files) continue;
                if (file.isFile() && !offered(file)) continue;
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    private boolean offered(File file) {
        if (properties.extensions == null) return true;
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : properties.extensions) {
            if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    public void setDialogSelectionListener(DialogSelectionListener listener) {
        this.listener = listener;
    }
}
