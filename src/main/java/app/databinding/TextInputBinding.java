/*
 * Binds a text input bar. The query and the typeface flow into the EditText, typed text flows back
 * into query through searchWatcher, and the back and clear buttons report to a TextInputListener.
 * Each setter stores its field, sets a dirty bit and requests a rebind. On a full rebind,
 * executeBindings attaches the click callbacks and installs a TextWatcher; on any pass, it copies
 * query and typeface into the input when their bits are set. Typing calls setQuery, whose rebind
 * writes the same text back, and the adapter then finds no difference.
 */
package app.databinding;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ListenerUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dreamhouseapps.love_frame.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.ui.editor.text.TextInputListener;
import app.callback.listener.ClickListener;

public class TextInputBinding extends AbstractTextInputBinding implements ClickListener.BindingHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The fab and the clear button are found by id into slots 4 and 5 rather than by binding
        // tag.
        sViewsWithIds.put(R.id.fab, 4);
        sViewsWithIds.put(R.id.btnClear, 5);
    }

    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    public final ConstraintLayout mRoot;

    /**
     * Starts with all bits set so the binding counts as pending until the first pass clears it.
     */
    public long mDirtyFlags = -1L;

    public TextInputBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots hold the root at 0, the tagged views at 1 to 3, the fab at 4 and the clear
        // button at 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 0 means no observer slots, which matches onFieldChange ignoring every call.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (EditText) bindings[3],
                (ExtendedFloatingActionButton) bindings[4]);

        this.backButton.setTag(null);
        this.clearButton.setTag(null);

        this.searchInput.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];

        this.mRoot.setTag(null);

        setRootTag(root);

        // executeBindings gives callback 1 to backButton and callback 2 to clearButton.
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback1 = new ClickListener(this, 1);

        invalidateAll();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once so this pass applies a single query and typeface.
        String query = this.query;
        Typeface typeface = this.typeface;

        // Only invalidateAll sets 0x8, so listeners and the watcher are installed once per full
        // rebind.
        if ((0x8L & dirtyFlags) != 0L) {

            this.backButton.setOnClickListener(this.mCallback1);
            this.clearButton.setOnClickListener(this.mCallback2);

            EditText input = this.searchInput;
            InverseBindingListener watcher = this.searchWatcher;
            TextWatcher listener = null;

            if (watcher != null) {
                // Only onTextChanged forwards, so each edit calls searchWatcher once, after the
                // text has changed.
                listener = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        watcher.onChange();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
            }

            // trackListener stores the new watcher under the textWatcher view tag and returns the
            // one stored before. A repeated full rebind therefore swaps watchers instead of
            // stacking them.
            TextWatcher oldValue =
                    ListenerUtil.trackListener(
                            input,
                            listener,
                            androidx.databinding.library.baseAdapters.R.id.textWatcher
                    );

            if (oldValue != null) {
                input.removeTextChangedListener(oldValue);
            }

            if (listener != null) {
                input.addTextChangedListener(listener);
            }

        }

        // 0x9 covers a query change (0x1) and a full rebind (0x8).
        if ((0x9L & dirtyFlags) != 0L) {
            // The adapter skips the write when the text already matches, so echoing a typed query
            // does not reset the cursor or fire the watcher again.
            TextViewBindingAdapter.setText(this.searchInput, query);
        }

        // 0xC covers a typeface change (0x4) and a full rebind (0x8).
        if ((0xCL & dirtyFlags) != 0L) {
            this.searchInput.setTypeface(typeface);
        }

    }

    @Override
    public final void onClick(int id, View view) {
        String query;
        switch (id) {
            case 1: {
                // Id 1 is backButton's callback; with no model the click is dropped.
                TextInputListener model = this.model;

                if (model != null)
                    model.onTextCleared();
                break;
            }
            case 2: {
                // Id 2 comes from clearButton and reports the current query, whether last set or
                // typed, to onTextChanged.
                query = this.query;
                TextInputListener model = this.model;

                if (model != null)
                    model.onTextChanged(query);

                break;
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

        this.typeface = typeface;
        synchronized (this) {
            // Bit 0x4 lies in 0xC, so the next pass applies the typeface to searchInput.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();

    }

    @Override
    public void setModel(TextInputListener model) {

        this.model = model;
        synchronized (this) {
            // No mask includes 0x2, because clicks read model directly; the rebind only clears the
            // bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();

    }

    @Override
    public void setQuery(String newText) {

        this.query = newText;
        synchronized (this) {
            // Bit 0x1 lies in 0x9, so the next pass writes the query into searchInput.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return mDirtyFlags != 0;
        }

    }

    public void invalidateAll() {

        synchronized (this) {
            // 0x8 lies in 0x9 and 0xC, so the first pass also applies the query and the typeface.
            mDirtyFlags = 0x8L;
        }

        requestRebind();

    }

    @Override
    protected boolean onFieldChange(int i, Object o, int fieldId) {
        // No observer slots are registered, so there is nothing to mark.
        return false;
    }

    // Writes the edited text back into the bound query
    public InverseBindingListener searchWatcher = new InverseBindingListener() {

        @Override
        public void onChange() {

            // Reads the live EditText contents at the moment of the edit.
            String input = searchInput.getText().toString();
            TextInputBinding binding = TextInputBinding.this;
            String local = binding.query;

            if (binding != null) {
                // setQuery stores the typed text and requests a rebind; that pass finds the field
                // already holding the text and leaves it as is.
                binding.setQuery(input);
            }

        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id; the typed setters are the only way in.
        return false;
    }
}
