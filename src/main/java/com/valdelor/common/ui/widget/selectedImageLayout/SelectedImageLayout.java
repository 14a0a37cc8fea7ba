/*
 * Shows selected media as a grid of square thumbnails, optionally followed by an add tile.
 * onMeasure derives the cell size from the available width and forces it onto every child. When
 * the size is not exact, it also computes a wrapping width and height. onLayout places children in
 * row-major order with a fixed gap. setImages rebuilds all children: each thumbnail opens a
 * preview when tapped, and its button plus the add tile share one caller listener.
 */
package com.valdelor.common.ui.widget.selectedImageLayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelor.common.databinding.CommonPhotoSelectAddBinding;
import com.valdelor.common.databinding.CommonPhotoSelectItemBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valdelor.common.R;
import com.valdelor.common.utils.ContentUtils;
import com.valdelor.common.utils.image.ImageEngineProvider;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;

public class SelectedImageLayout extends ViewGroup {
    /**
     * Changing this through setColumnCount takes effect only on the next measure and layout pass.
     */
    public int columnCount = 4;
    /**
     * The add tile is appended only while there are fewer images than this.
     */
    public int maxSize = 9;
    /**
     * Written in onMeasure and read by onLayout, computeHeight and computeWidth, so it is only
     * valid after a measure pass.
     */
    public int childSize;
    public float spacing;

    public SelectedImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 2.5 dp in pixels, for example 5 px at density 2.
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();

        // Because onMeasure sets lp.width and lp.height to childSize in pixels, both specs come
        // out EXACTLY childSize whatever the parent allows.
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            // Row-major placement: with 4 columns, index 5 is column 1, row 1. With childSize 85,
            // spacing 5 and no padding, its left and top are both 90.
            int column = index % columnCount;
            int row = index / columnCount;
            int left = (int) (getPaddingLeft() + column * (childSize + spacing));
            int top = (int) (getPaddingTop() + row * (childSize + spacing));
            int right = left + childSize;
            int bottom = top + childSize;
            child.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float space = spacing * 2;
        // Width 360, no padding and 5 px spacing give (360 - 10) / 4 = 87.5, truncated to 87,
        // minus 2 = 85. Four cells and three gaps then use 355 px.
        childSize = (int) ((widthSize - getPaddingLeft() - getPaddingRight() - space) / columnCount) - 2;


        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Overwrites each child's own size request on every pass, so children are always
            // square cells.
            lp.width = lp.height = childSize;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under EXACTLY, the given height is kept. Otherwise it is replaced by the grid's content
        // height, and super.onMeasure adopts the spec size as given.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            int heightSize = computeHeight(childSize);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            int widthSize2 = computeWidth(childSize);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize2, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final int computeHeight(int itemSize) {
        int heightSize = getPaddingTop() + getPaddingBottom();
        int size = getChildCount();
        if (size > 0) {
            // Counts gaps between rows: 5 children in 4 columns give 2 rows, so 2 * 85 + 5 = 175
            // plus padding.
            int line = (size - 1) / columnCount;
            heightSize += (int) ((line + 1) * itemSize + line * spacing);
        }
        return heightSize;
    }

    public final int computeWidth(int itemSize) {
        int size2 = getChildCount();
        int widthSize = getPaddingLeft() + getPaddingRight();
        if (size2 > 0) {
            // A single partial row is only as wide as its children: 2 children give 2 * 85 + 5 =
            // 175. Four or more always span 4 * 85 + 3 * 5 = 355.
            if (size2 < columnCount)
                widthSize += (int) (itemSize * size2 + (size2 - 1) * spacing);
            else
                widthSize += (int) (itemSize * columnCount + (columnCount - 1) * spacing);
        }
        return widthSize;
    }

    /**
     * @param images                 本地图片
     * @param clickListener          添加按钮及每个条目上操作视图的点击事件，操作视图的 tag 为条目序号
     * @param moreMediaFileCountText 添加按钮上显示在"添加"之后的文字
     */
    public void setImages(ArrayList<LocalMedia> images, OnClickListener clickListener, String moreMediaFileCountText) {
        // Each call discards all previous thumbnails and the add tile before rebuilding.
        removeAllViews();
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                // Copied into a final local so the click lambda can use the index.
                final int position = i;
                CommonPhotoSelectItemBinding imageView = CommonPhotoSelectItemBinding.inflate(LayoutInflater.from(getContext()));
                //圆角
                MultiTransformation<android.graphics.Bitmap> options = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(5.0F), 0, RoundedCornersTransformation.CornerType.ALL));
                // Center-crops, then rounds all corners by 5 dp before loading into the thumbnail.
                Glide.with(imageView.image).load(ContentUtils.INSTANCE.getMediaPath(images.get(position))).apply(RequestOptions.bitmapTransform(options)).into(imageView.image);
                // The index tag lets the shared listener tell which item's button was pressed. The
                // add tile's root gets no tag here.
                imageView.button.setTag(i + "");
                addView(imageView.getRoot());
                imageView.image.setOnClickListener(v -> {
                    // 预览图片或视频
                    LocalMedia media = images.get(position);
                    // A video opens in the external video player. Otherwise the image preview
                    // opens at this position over the whole list. The context must be an Activity,
                    // or the cast throws ClassCastException.
                    if (PictureMimeType.isHasVideo(media.getMimeType()))
                        PictureSelector.create((Activity) v.getContext()).externalPictureVideo(ContentUtils.INSTANCE.getMediaPath(media));
                    else
                        PictureSelector.create((Activity) v.getContext()).themeStyle(R.style.picture_default_style).isNotPreviewDownload(true).imageEngine(ImageEngineProvider.getInstance()).openExternalPreview(position, images);
                });
                imageView.button.setOnClickListener(clickListener);
            }
        }
        // Added last, so the add tile takes the cell right after the thumbnails. With maxSize 9
        // and 9 images, no tile is shown.
        if (images == null || images.size() < maxSize) {
            CommonPhotoSelectAddBinding mAddGroup = CommonPhotoSelectAddBinding.inflate(LayoutInflater.from(getContext()));
            addView(mAddGroup.getRoot());
            mAddGroup.getRoot().setOnClickListener(clickListener);

            SpanUtils spanBuilder = SpanUtils.with(mAddGroup.addText);
            // Builds a two-line label, the fixed word at 11 sp and the caller's text at 10 sp.
            // create() then sets it on the text view.
            spanBuilder.appendLine("添加");
            spanBuilder.setFontSize(11, true);
            spanBuilder.append(moreMediaFileCountText);
            spanBuilder.setFontSize(10, true);
            spanBuilder.create();
        }
    }

    public void setMaxSize(int maxSize) {
        // Only stores the value; the grid changes on the next setImages call.
        this.maxSize = maxSize;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
