package com.nj.baijiayun.module_public.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.nj.baijiayun.module_public.R;

/**
 * 课程提问弹窗，提交时带上所属课程的 id。
 */
public class QuestionDialog extends Dialog {

    private final int mCourseId;
    private final EditText mContentEdit;
    private OnTextChangeListener mTextChangeListener;
    private OnSubmitListener mSubmitListener;

    public interface OnTextChangeListener {
        void onTextChange(String content);
    }

    public interface OnSubmitListener {
        void onSubmit(String content, int courseId);
    }

    public QuestionDialog(Activity activity, int courseId) {
        super(activity);
        // The course id is fixed at construction and goes out with every submit.
        mCourseId = courseId;
        setContentView(R.layout.public_dialog_question);
        mContentEdit = findViewById(R.id.public_question_content);
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTextChangeListener != null) {
                    // This also fires with an empty string when submit clears the input.
                    mTextChangeListener.onTextChange(s.toString());
                }
            }
        });
        findViewById(R.id.public_question_submit).setOnClickListener(v -> {
            if (mSubmitListener != null) {
                mSubmitListener.onSubmit(mContentEdit.getText().toString(), mCourseId);
            }
            // Clearing after submit means the next show starts empty, and it sends "" to the text
            // listener.
            mContentEdit.setText("");
            // The dialog closes whether or not a submit listener is set.
            dismiss();
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        mSubmitListener = listener;
    }
}
