/*
 * Shortens a DoctorIntroPanel's intro to fit its text view. The background step estimates how many
 * characters fit on one line from screen width, paddings, margins and text size. The result step
 * multiplies that by the view's max lines and cuts the formatted intro to that many characters.
 */
package com.talvetor.palmHospital.doctors;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class TextEllipsizeTask extends AsyncTask<Void, Void, Integer> {
    private final DoctorIntroPanel section;

    public TextEllipsizeTask(DoctorIntroPanel section) {
        this.section = section;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return computeCharsPerLine(params);
    }


    @Override
    protected void onPostExecute(Integer result) {
        showTruncatedText(result);
    }


    /**
     * Example: a 1080-pixel screen with 80 pixels of paddings and margins in total leaves 1000; at
     * a text size of 40 pixels that gives 25 characters per line, with any remainder dropped by
     * the int cast.
     */
    protected Integer computeCharsPerLine(Void[]			params) {

        // 1.计算出TextView一行能够显示出多少个字
        // (屏幕宽度 - 自身及父布局的左右内边距和外边距) / textView.getTextSize()
        int paddingLeft = this.section.introTextView.getPaddingLeft();
        int paddingRight = this.section.introTextView.getPaddingRight();
        int paddingLeftParent = this.section.introContainer.getPaddingLeft();
        int paddingRightParent = this.section.introContainer.getPaddingRight();
        // These casts require the text view to sit in a LinearLayout and the container in a
        // FrameLayout; other parents throw ClassCastException.
        LinearLayout.LayoutParams textLayoutParams = (LinearLayout.LayoutParams) this.section.introTextView
                .getLayoutParams();
        int leftMargin = textLayoutParams.leftMargin;
        int rightMargin = textLayoutParams.rightMargin;

        FrameLayout.LayoutParams parentLayoutParams = (FrameLayout.LayoutParams) this.section.introContainer
                .getLayoutParams();
        int leftMarginParent = parentLayoutParams.leftMargin;
        int rightMarginParent = parentLayoutParams.rightMargin;

        Log.i("DoctListFragment", "父类左右外边距， leftMarginParent= " + leftMarginParent + ",rightMarginParent = "
                + rightMarginParent);

        // Only the first entry of getScreenSize is used, and it is taken as the screen width.
        int widthScreen = DoctorIntroPanel.getScreenSize(section.getActivity())[0];
        int widthOfLine = widthScreen - paddingLeft - paddingRight
                - leftMargin - rightMargin - paddingLeftParent - paddingRightParent - leftMarginParent - rightMarginParent;
        Log.i("DoctListFragment", "textview一行的宽度 = " + widthOfLine);
        return (int) (widthOfLine / this.section.introTextView.getTextSize());
    }

    /**
     * 按textview能够显示的字符个数 (一行的字数 * 行数) 截断并显示文字
     */
    @SuppressLint("NewApi")
    protected void showTruncatedText(Integer charsOfLine) {
        super.onPostExecute(charsOfLine);

        // 获取一行显示的字的个数
        Log.i("DoctListFragment", "textview一行显示的文字个数 = " + charsOfLine);
        
        // 获取显示的行数
        int maxLines = this.section.introTextView.getMaxLines();
        Log.i("DoctListFragment", "textview显示的行数 = " + maxLines);

        // 计算出总共能够显示的字的个数
        int charsOfTextview = maxLines * charsOfLine;
        Log.i("DoctListFragment", "textview显示的文字总个数 = " + charsOfTextview);

        // With 3 max lines and 25 characters per line the limit is 75. A 60-character intro is
        // shown whole, while one of 75 or more keeps its first 74 characters and gets the
        // six-character suffix, 80 in all.
        String newText = DoctorIntroPanel.formatIntro(this.section.getDescription());
        if (null != newText
                && newText.length() < charsOfTextview) {
            this.section.introTextView.setText(newText);
        } else { // 空余空间不够了
            // substring 的范围是[beginIndex,endIndex)
            String  displayedText = newText.substring(0, charsOfTextview);
            Log.i("DoctListFragment", "textview显示的文字 = " + displayedText);
            newText = new StringBuilder(displayedText.substring(0, displayedText.length() - 1)).append("...  >").toString();
            Log.i("DoctListFragment", "textview替换后的文字 = " + newText);
            this.section.introTextView.setText(newText);
        }
    }
}
