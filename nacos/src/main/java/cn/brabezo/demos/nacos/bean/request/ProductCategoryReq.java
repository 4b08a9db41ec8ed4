/*
 * Filter sent to the product category service's findList. The example sets only parentId and the
 * test sets only name, so either field may be null.
 */
package cn.brabezo.demos.nacos.bean.request;

import java.io.Serializable;

/**
 * 商品类型查询请求
 */
public class ProductCategoryReq implements Serializable {

    private static final long serialVersionUID = 8842514861359412280L;

    /** 父级类型ID */
    private Long parentId;
    /** 类型名称（包含） */
    private String name;

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
