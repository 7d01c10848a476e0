/*
 * Compound input that inflates an EditText and a delete icon into this LinearLayout. A TextWatcher
 * hides the icon when the text is empty and shows it otherwise. Tapping the icon clears the text,
 * which fires the watcher and hides the icon again.
 */
package com.selvanor.zhiuser.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvanor.zhiuser.R;

public class ClearEditView extends LinearLayout {

    private EditText mEditText;
    private ImageView mImageView;

    public ClearEditView(Context context) {
        this(context,null);
    }

    public ClearEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ClearEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_clear_edit,this);
        mEditText = v.findViewById(R.id.edit_phone);
        // The watcher is added before mImageView is looked up. This works because the watcher only
        // runs on later text changes, after initView has returned. Until the first change, the
        // icon keeps the visibility set in the layout.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0){
                    mImageView.setVisibility(GONE);
                }else {
                    mImageView.setVisibility(VISIBLE);
                }

            }
        });
        mImageView = v.findViewById(R.id.iv_delete);
        mImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditText != null){
                    mEditText.setText("");
                }
            }
        });
    }

    /**
     * Returns the text with surrounding whitespace trimmed, so "  abc " yields "abc". Returns an
     * empty string if the field is absent.
     */
    public String getString(){
        if (null != mEditText){
            return mEditText.getText().toString().trim();
        }
        return "";
    }

    /**
     * Setting text also goes through the watcher, so the delete icon updates to match the new
     * content.
     */
    public void setString(String content){
        if (mEditText != null){
            mEditText.setText(content);
        }
    }

    public EditText getClearEditText(){
        return mEditText;
    }
}
