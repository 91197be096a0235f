// Stand-in for the colorpicker library's OnColorChangedListener (com.flask.colorpicker), which no Maven registry
// serves: told each colour while a finger moves over ColorPickerView.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
