package com.nj.baijiayun.module_public.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.nj.baijiayun.module_public.R;

/**
 * 课程评价弹窗：评分加评价内容。已评价时只展示，不能再提交。
 */
public class CommentDialog extends Dialog {

    private final EditText mContentEdit;
    private final RatingBar mGradeBar;
    private final Button mSubmitBtn;
    private OnContentChangeListener mContentChangeListener;
    private OnSubmitListener mSubmitListener;

    public interface OnContentChangeListener {
        void onContentChange(String content, int score);
    }

    public interface OnSubmitListener {
        void onSubmit(String content, int grade);
    }

    public CommentDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.public_dialog_comment);
        mContentEdit = findViewById(R.id.public_comment_content);
        mGradeBar = findViewById(R.id.public_comment_grade);
        mSubmitBtn = findViewById(R.id.public_comment_submit);
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reports the current text and grade together, so the listener always
                // sees both.
                notifyContentChange();
            }
        });
        // Rating changes report as well, including those made by setRating, where fromUser is
        // false.
        mGradeBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> notifyContentChange());
        mSubmitBtn.setOnClickListener(v -> {
            if (mSubmitListener != null) {
                // The rating is cut to an int, so 3.5 stars becomes 3.
                mSubmitListener.onSubmit(mContentEdit.getText().toString(), (int) mGradeBar.getRating());
            }
            // The dialog closes even when no submit listener is set.
            dismiss();
        });
    }

    private void notifyContentChange() {
        if (mContentChangeListener != null) {
            mContentChangeListener.onContentChange(mContentEdit.getText().toString(), (int) mGradeBar.getRating());
        }
    }

    public CommentDialog setOnContentChangeListener(OnContentChangeListener listener) {
        mContentChangeListener = listener;
        return this;
    }

    public CommentDialog setOnSubmitListener(OnSubmitListener listener) {
        mSubmitListener = listener;
        return this;
    }

    /**
     * @param commented 已评价时只读
     */
    public void setCommentInfo(boolean commented, String content, int grade) {
        // setText and setRating both fire the content-change listener if one is already set,
        // passing the values loaded here.
        mContentEdit.setText(content);
        mGradeBar.setRating(grade);
        // Once commented, text and rating are display-only and the submit button is gone, so a
        // second submit cannot happen.
        mContentEdit.setEnabled(!commented);
        mGradeBar.setIsIndicator(commented);
        mSubmitBtn.setVisibility(commented ? View.GONE : View.VISIBLE);
    }
}
