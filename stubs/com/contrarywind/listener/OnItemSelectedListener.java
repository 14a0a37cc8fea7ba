// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview): told when the wheel settles.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
