/*
 * Declares the base binding for a text entry bar with back and clear buttons, an input field and
 * an extended floating action button. Subclasses implement the three setters so that each stores
 * its value in the public field and schedules a rebind. Binding passes and click handlers then
 * read those fields at the time they run.
 */
package app.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.editor.text.TextInputListener;

/**
 * Holds the text input views and its three bindable values: typeface, input listener and query.
 */
public abstract class AbstractTextInputBinding extends ViewDataBinding {

    public final EditText searchInput;
    public final ImageView clearButton;
    public final ExtendedFloatingActionButton fab;
    public final ImageView backButton;

    public AbstractTextInputBinding(Object component, View view, int v, ImageView backButton,
                                 ImageView guidelineView, ImageView clearButton, EditText searchInput, ExtendedFloatingActionButton fab) {

        super(component, view, v);

        this.backButton = backButton;
        this.clearButton = clearButton;
        this.searchInput = searchInput;
        this.fab = fab;

    }

    public Typeface typeface;

    public abstract void setTypeface(Typeface typeface);

    public TextInputListener model;

    public abstract void setModel(TextInputListener model);

    /**
     * Holds the text last set or typed; the shown subclass writes edits back here through setQuery
     * and passes it to the model on one of its clicks.
     */
    public String query;

    public abstract void setQuery(String query);

}
