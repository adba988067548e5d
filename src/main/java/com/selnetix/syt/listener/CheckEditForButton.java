/*
 * Keeps a button enabled only while every registered EditText holds text. addEditText attaches
 * this watcher to each field, and after an edit in any of them afterTextChanged rechecks all
 * fields, tells the listener and toggles the button. setListener must be called before the first
 * edit, because afterTextChanged calls the listener without a null check.
 */
package com.selnetix.syt.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class CheckEditForButton implements TextWatcher {

    private Button mButton;
    private EditText[] mEditTexts;
    private EditTextChangeListener mListener;

    public void setListener(EditTextChangeListener listener) {
        this.mListener = listener;
    }

    public CheckEditForButton(Button button) {
        this.mButton = button;
    }

    /**
     * Each call replaces the checked array, so only the fields passed in the latest call decide
     * the button state.
     */
    public void addEditText(EditText... editTexts) {
        this.mEditTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    /**
     * Whitespace counts as content here: a field holding a single space is not empty.
     */
    private boolean anyEditIsEmpty() {
        for (EditText editText : mEditTexts) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (anyEditIsEmpty()) {
            mListener.allHasContent(false);
            mButton.setEnabled(false);
        } else {
            mListener.allHasContent(true);
            mButton.setEnabled(true);
        }
    }


    public interface EditTextChangeListener {
        void allHasContent(boolean hasContent);
    }
}
