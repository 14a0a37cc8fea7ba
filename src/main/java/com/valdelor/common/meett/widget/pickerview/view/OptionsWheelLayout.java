/*
 * Drives up to three WheelView columns found in a given view as a cascading picker, where the
 * second column's list depends on the first selection and the third's on the first two. setItems
 * installs the data and adapters and, while linkage is on, the selection listeners. Scrolling the
 * first wheel rebuilds the second wheel's adapter and, with three levels, chains into the
 * second-level handler, which rebuilds the third. Each chain ends by reporting the resolved
 * indices to the change listener. The remaining public setters push one style value to all three
 * wheels.
 */
package com.valdelor.common.meett.widget.pickerview.view;

import android.graphics.Typeface;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.valdelor.common.meett.widget.wheelview.adapter.ArrayWheelAdapter;
import com.valdelor.common.meett.widget.wheelview.listener.OnOptionsSelectChangeListener;

import com.valdelor.common.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsWheelLayout<T> {
    private final WheelView thirdWheel;

    /**
     * items feeds the first wheel, options2Items.get(i) is the second-level list under first index
     * i, and options3Items.get(i).get(j) is the third-level list under i and j; a null level means
     * that wheel is hidden.
     */
    private List<T> items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;

    private final WheelView secondWheel;
    /**
     * When true, a parent change resets the child wheel to index 0; when false the child keeps its
     * index, clamped to the new list's last index.
     */
    private final boolean keepFirst;
    /**
     * No method here assigns it, so it stays true; it gates listener registration in setItems and
     * adapter rebuilding in setCurrentItems.
     */
    private boolean linkage = true;
    private final WheelView firstWheel;
    private View view;
    /**
     * Held in a field so onFirstSelected can invoke the second-level handler directly; assigned in
     * setItems, so it is null before the first setItems call.
     */
    private OnItemSelectedListener option1Listener;
    private OnItemSelectedListener option2Listener;
    private OnOptionsSelectChangeListener changeListener;

    /**
     * The view must contain wheels with ids options1, options2 and options3; the results are
     * stored without a null check.
     */
    public OptionsWheelLayout(View view, boolean keepFirst) {
        this.keepFirst = keepFirst;
        this.view = view;

        this.firstWheel = view.findViewById(R.id.options1);
        this.secondWheel = view.findViewById(R.id.options2);
        this.thirdWheel = view.findViewById(R.id.options3);
    }

    /**
     * 联动处理
     */
    @SuppressWarnings("unchecked")
    private void applyLinkedItems(int option1, int option2, int option3) {
        // Child adapters are swapped before their positions are set, so option2 indexes into the
        // list under option1 and option3 into the list under option1 and option2; a parent index
        // past the end makes get throw.
        if (this.items != null) {
            this.firstWheel.setCurrentItem(option1);
        }
        if (this.options2Items != null) {
            this.secondWheel.setAdapter(new ArrayWheelAdapter<>(this.options2Items.get(option1)));
            this.secondWheel.setCurrentItem(option2);
        }
        if (this.options3Items != null) {
            this.thirdWheel.setAdapter(new ArrayWheelAdapter<>(this.options3Items.get(option1).get(option2)));
            this.thirdWheel.setCurrentItem(option3);
        }
    }

    /**
     * With one level it reports (current, 0, 0). Otherwise it swaps in the second-level list under
     * first; e.g. second wheel on 4, new list of 3 items and keepFirst false gives min(4, 2) = 2.
     */
    private void onFirstSelected(int first) {
        if (this.options2Items == null) {
            if (this.changeListener != null) {
                this.changeListener.onOptionsSelectChanged(this.firstWheel.getCurrentItem(), 0, 0);
            }
        } else {
            int second = 0;
            if (!keepFirst) {
                second = Math.min(this.secondWheel.getCurrentItem(), this.options2Items.get(first).size() - 1);
            }
            this.secondWheel.setAdapter(new ArrayWheelAdapter(this.options2Items.get(first)));
            this.secondWheel.setCurrentItem(second);

            // With three levels the report is left to onSecondSelected, which also rebuilds the
            // third wheel for the new pair, so one scroll of the first wheel yields one report.
            if (this.options3Items != null) {
                // 三级联动时直接触发第二级的选中回调
                this.option2Listener.onItemSelected(second);
            } else {
                if (this.changeListener != null) {
                    this.changeListener.onOptionsSelectChanged(first, second, 0);
                }
            }
        }
    }

    /**
     * The first index is clamped to the third-level outer count and second to its list size before
     * choosing third, e.g. second 5 on a 3-item list becomes 2. The report carries the raw
     * first-wheel index, the clamped second and the chosen third.
     */
    private void onSecondSelected(int second) {
        if (this.options3Items != null) {
            int first = Math.min(this.firstWheel.getCurrentItem(), options3Items.size() - 1);
            second = Math.min(second, this.options2Items.get(first).size() - 1);
            int third = 0;
            if (!keepFirst) {
                third = Math.min(this.thirdWheel.getCurrentItem(), this.options3Items.get(first).get(second).size() - 1);
            }

            // 注意：这里取的是第一级的当前项，而不是上面限定后的 first
            this.thirdWheel.setAdapter(new ArrayWheelAdapter(this.options3Items.get(this.firstWheel.getCurrentItem()).get(second)));
            this.thirdWheel.setCurrentItem(third);

            if (this.changeListener != null) {
                this.changeListener.onOptionsSelectChanged(this.firstWheel.getCurrentItem(), second, third);
            }
        } else {
            if (this.changeListener != null) {
                this.changeListener.onOptionsSelectChanged(this.firstWheel.getCurrentItem(), second, 0);
            }
        }
    }

    /**
     * Registered only when options3Items and a change listener both existed at setItems time,
     * which is why the listener is called without a null check.
     */
    private void onThirdSelected(int third) {
        this.changeListener.onOptionsSelectChanged(this.firstWheel.getCurrentItem(), this.secondWheel.getCurrentItem(), third);
    }

    /**
     * Returns first, second, third; a second or third index past the end of the list under the
     * current parents reads as 0, e.g. second wheel on 4 over a 3-item list gives 0. A level with
     * no data returns the wheel's raw index.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = this.firstWheel.getCurrentItem();
        if (this.options2Items != null && this.options2Items.size() > 0) {
            currentItems[1] = this.secondWheel.getCurrentItem() > (this.options2Items.get(currentItems[0]).size() - 1) ? 0 :
                    this.secondWheel.getCurrentItem();
        } else {
            currentItems[1] = this.secondWheel.getCurrentItem();
        }

        if (this.options3Items != null && this.options3Items.size() > 0) {
            currentItems[2] = this.thirdWheel.getCurrentItem() > (this.options3Items.get(currentItems[0]).get(currentItems[1]).size() - 1) ? 0 :
                    this.thirdWheel.getCurrentItem();
        } else {
            currentItems[2] = this.thirdWheel.getCurrentItem();
        }
        return currentItems;
    }

    public void setSelectionEnabled(boolean selectionEnabled) {
        this.firstWheel.isCenterLabel(selectionEnabled);
        this.secondWheel.isCenterLabel(selectionEnabled);
        this.thirdWheel.isCenterLabel(selectionEnabled);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.firstWheel.setAlphaGradient(alphaGradient);
        this.secondWheel.setAlphaGradient(alphaGradient);
        this.thirdWheel.setAlphaGradient(alphaGradient);
    }

    /**
     * With linkage, child lists are rebuilt to match the given parents first; otherwise the
     * indices go straight to the wheels with no list swapped.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (linkage) {
            applyLinkedItems(option1, option2, option3);
        } else {
            this.firstWheel.setCurrentItem(option1);
            this.secondWheel.setCurrentItem(option2);
            this.thirdWheel.setCurrentItem(option3);
        }
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.firstWheel.setCyclic(cyclic1);
        this.secondWheel.setCyclic(cyclic2);
        this.thirdWheel.setCyclic(cyclic3);
    }

    public void setDividerColor(int dividerColor) {
        this.firstWheel.setDividerColor(dividerColor);
        this.secondWheel.setDividerColor(dividerColor);
        this.thirdWheel.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.firstWheel.setDividerType(dividerType);
        this.secondWheel.setDividerType(dividerType);
        this.thirdWheel.setDividerType(dividerType);
    }

    public void setItemsVisibleCount(int visibleCount) {
        this.firstWheel.setItemsVisibleCount(visibleCount);
        this.secondWheel.setItemsVisibleCount(visibleCount);
        this.thirdWheel.setItemsVisibleCount(visibleCount);
    }

    /**
     * A null label leaves that wheel's existing label in place.
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            this.firstWheel.setLabel(label1);
        }
        if (label2 != null) {
            this.secondWheel.setLabel(label2);
        }
        if (label3 != null) {
            this.thirdWheel.setLabel(label3);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.firstWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        this.secondWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        this.thirdWheel.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * Set this before setItems if the third wheel should report changes; the first- and
     * second-level handlers read the field when they run, so a later call still reaches them.
     */
    public void setChangeListener(OnOptionsSelectChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The first wheel shows list1 at index 0, while the second and third wheels show the lists
     * under index 0 and under 0,0. A null list2 or list3 hides that wheel, which is how one- and
     * two-level pickers are built. Listeners are attached again on each call.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<T> list1, ArrayList<ArrayList<T>> list2, ArrayList<ArrayList<ArrayList<T>>> list3) {
        this.items = list1;
        this.options2Items = list2;
        this.options3Items = list3;

        this.firstWheel.setAdapter(new ArrayWheelAdapter(this.items));  // 设置第一级数据
        this.firstWheel.setCurrentItem(0);                              // 初始化时显示的数据
        if (this.options2Items != null && this.options2Items.size() > 0) {
            this.secondWheel.setAdapter(new ArrayWheelAdapter(this.options2Items.get(0)));    // 设置第二级数据
        }
        // The second wheel keeps its own index against the new list instead of going back to 0;
        // the third wheel gets the same treatment below.
        this.secondWheel.setCurrentItem(this.secondWheel.getCurrentItem());
        if (this.options3Items != null && this.options3Items.size() > 0) {
            this.thirdWheel.setAdapter(new ArrayWheelAdapter(this.options3Items.get(0).get(0))); // 设置第三级数据
        }
        this.thirdWheel.setCurrentItem(this.thirdWheel.getCurrentItem());

        this.firstWheel.setIsOptions(true);
        this.secondWheel.setIsOptions(true);
        this.thirdWheel.setIsOptions(true);

        if (this.options2Items == null) {
            this.secondWheel.setVisibility(View.GONE);
        } else {
            this.secondWheel.setVisibility(View.VISIBLE);
        }

        if (this.options3Items == null) {
            this.thirdWheel.setVisibility(View.GONE);
        } else {
            this.thirdWheel.setVisibility(View.VISIBLE);
        }

        // Stored as method references so the first-level handler can chain into the second-level
        // one without a scroll on the second wheel.
        this.option1Listener = this::onFirstSelected;
        this.option2Listener = this::onSecondSelected;

        // 联动监听器
        if (this.items != null && this.linkage) {
            this.firstWheel.setOnItemSelectedListener(this.option1Listener);
        }
        if (this.options2Items != null && this.linkage) {
            this.secondWheel.setOnItemSelectedListener(this.option2Listener);
        }
        // The third wheel gets a listener only if a change listener is already set, since
        // onThirdSelected only forwards to it.
        if (this.options3Items != null && this.linkage && this.changeListener != null) {
            this.thirdWheel.setOnItemSelectedListener(this::onThirdSelected);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        this.firstWheel.setTextColorCenter(textColorCenter);
        this.secondWheel.setTextColorCenter(textColorCenter);
        this.thirdWheel.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        this.firstWheel.setTextColorOut(textColorOut);
        this.secondWheel.setTextColorOut(textColorOut);
        this.thirdWheel.setTextColorOut(textColorOut);
    }

    public void setTextSize(int textSize) {
        this.firstWheel.setTextSize(textSize);
        this.secondWheel.setTextSize(textSize);
        this.thirdWheel.setTextSize(textSize);
    }

    /**
     * Unlike the other style setters, each wheel gets its own offset.
     */
    public void setTextXOffset(int xOffset1, int xOffset2, int xOffset3) {
        this.firstWheel.setTextXOffset(xOffset1);
        this.secondWheel.setTextXOffset(xOffset2);
        this.thirdWheel.setTextXOffset(xOffset3);
    }

    public void setTypeface(Typeface font) {
        this.firstWheel.setTypeface(font);
        this.secondWheel.setTypeface(font);
        this.thirdWheel.setTypeface(font);
    }
}
