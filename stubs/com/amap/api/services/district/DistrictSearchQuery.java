// Stand-in for AMap district search (com.amap.api:search): what a search asks for, by keyword, page and
// whether sub-districts come with each district.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    private String keywords;
    private int pageNum = 1;
    private boolean showChild = true;

    public DistrictSearchQuery() {
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isShowChild() {
        return showChild;
    }

    public void setShowChild(boolean showChild) {
        this.showChild = showChild;
    }
}
