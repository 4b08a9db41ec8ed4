/*
 * One product category as returned by the Feign client; parentId links a category to its parent,
 * so findRoots, findChildren and findList walk a tree. With the test stub, the first root is named
 * Food and has two children.
 */
package cn.brabezo.demos.nacos.bean.response;

import java.io.Serializable;

/**
 * 商品类型
 */
public class ProductCategoryResp implements Serializable {

    private static final long serialVersionUID = 3741603982383516983L;

    /** 类型ID */
    private Long id;
    /** 父级类型ID，根类型为空 */
    private Long parentId;
    /** 类型名称 */
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
