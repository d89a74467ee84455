/*
 * Stand-in for the obsez file chooser (com.obsez.android.lib.filechooser), which is not served: a
 * dialog that browses the file system from a start folder. Rows are ".." (the parent) and the
 * entries of the shown folder (folders only when the filter asks for them, hidden ones only when
 * allowed). Tapping a folder opens it; in folder mode the OK button chooses the shown folder,
 * otherwise tapping a file chooses it. The choice goes to the Result listener.
 */
package com.obsez.android.lib.filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {

    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private final Activity activity;
    private boolean dirOnly;
    private boolean allowHidden;
    private File current;
    private Result result;
    private String title = "Choose";
    private String okText = "OK";
    private String cancelText = "Cancel";
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    public ChooserDialog(Activity activity) {
        this.activity = activity;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        return this;
    }

    /** A start that does not exist falls back to the external storage folder. */
    public ChooserDialog withStartFile(String startFile) {
        File file = startFile == null ? null : new File(startFile);
        this.current = file != null && file.exists() ? (file.isDirectory() ? file : file.getParentFile()) : null;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog withStringResources(String title, String ok, String cancel) {
        this.title = title;
        this.okText = ok;
        this.cancelText = cancel;
        return this;
    }

    public ChooserDialog build() {
        if (current == null) {
            current = Environment.getExternalStorageDirectory();
        }
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setAdapter(adapter, null)
                .setNegativeButton(cancelText, (d, which) -> d.dismiss());
        if (dirOnly) {
            builder.setPositiveButton(okText, (d, which) -> choose(current));
        }
        dialog = builder.create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                current = file;
                refresh();
            } else {
                dialog.dismiss();
                choose(file);
            }
        });
        refresh();
        return this;
    }

    public ChooserDialog show() {
        if (dialog == null) {
            build();
        }
        dialog.show();
        return this;
    }

    private void choose(File file) {
        if (result != null) {
            result.onChoosePath(file.getAbsolutePath(), file);
        }
    }

    private void refresh() {
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = current.getParentFile();
        if (parent != null) {
            entries.add(parent);
            names.add("..");
        }
        File[] children = current.listFiles();
        if (children != null) {
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (dirOnly && !child.isDirectory() || !allowHidden && child.isHidden()) {
                    continue;
                }
                entries.add(child);
                names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
            }
        }
        dialog.setTitle(title + "\n" + current.getAbsolutePath());
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
