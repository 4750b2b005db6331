/*
 * Holds popup button texts, colours and flags as filled from JSON by
 * AdRequestBuilder.parsePopupOptions, and resolves them on read. Colour getters parse the stored
 * string with Color.parseColor and fall back to built-in colours, while text getters fall back to
 * fixed default labels when the value is null or empty.
 */
package com.mitetix.admixerssp.common.core;

import android.graphics.Color;

public class PopupOptions {
    private boolean backKeyDisabled;
    private String leftButtonText;
    private String leftButtonColor;
    private String rightButtonText;
    private String rightButtonColor;
    private String frameColor;
    private boolean isUseRightButton;

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for an unrecognized string. A bad value therefore fails here on
     * read, not when it is set.
     */
    public int getFrameColor() {
        if (frameColor == null || frameColor.isEmpty()) {
            return Color.parseColor("#EBEBEB");
        }
        return Color.parseColor(frameColor);
    }

    public int getLeftButtonColor() {
        if (leftButtonColor == null || leftButtonColor.isEmpty()) {
            return Color.parseColor("#F6F6F6");
        }
        return Color.parseColor(leftButtonColor);
    }

    public String getLeftButtonText() {
        if (leftButtonText == null || leftButtonText.isEmpty()) {
            return "광고 닫기";
        }
        return leftButtonText;
    }

    /**
     * An unset right colour reuses the left button's colour, including the left default when that
     * is unset too.
     */
    public int getRightButtonColor() {
        if (rightButtonColor == null || rightButtonColor.isEmpty()) {
            return getLeftButtonColor();
        }
        return Color.parseColor(rightButtonColor);
    }

    public String getRightButtonText() {
        if (rightButtonText == null || rightButtonText.isEmpty()) {
            return "앱종료";
        }
        return rightButtonText;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
    }

    public void setLeftButtonColor(String leftButtonColor) {
        this.leftButtonColor = leftButtonColor;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setRightButtonColor(String rightButtonColor) {
        this.rightButtonColor = rightButtonColor;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setBackKeyDisabled(boolean backKeyDisabled) {
        this.backKeyDisabled = backKeyDisabled;
    }

    public void setUseRightButton(boolean useRightButton) {
        isUseRightButton = useRightButton;
    }

    public boolean isBackKeyDisabled() {
        return backKeyDisabled;
    }

    public boolean isUseRightButton() {
        return isUseRightButton;
    }

}
