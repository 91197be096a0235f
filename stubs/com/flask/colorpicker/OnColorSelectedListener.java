// Stand-in for the colorpicker library's OnColorSelectedListener (com.flask.colorpicker), which no Maven registry
// serves: told the colour where a finger leaves ColorPickerView.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
