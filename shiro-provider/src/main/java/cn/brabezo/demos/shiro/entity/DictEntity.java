/*
 * MyBatis-Plus entity for sys_dict whose items live as a JSON string in the dict_items column.
 * Only the dictItemsJson field is persisted. getDictItems and setDictItems convert to and from
 * that string with fastjson on every call.
 */
package cn.brabezo.demos.shiro.entity;

import cn.brabezo.demos.shiro.bean.response.DictItemResp;
import cn.brabezo.framework.entity.DataEntity;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.List;

/**
 * 数据字典，字典项以JSON保存在dict_items列
 */
@TableName(value = "sys_dict")
public class DictEntity extends DataEntity<DictEntity> {
    private static final long serialVersionUID = 1L;
    /**
     * 字典编码
     */
    private String code;
    /**
     * 字典项列表（JSON）
     */
    @TableField("dict_items")
    private String dictItemsJson;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDictItemsJson() {
        return this.dictItemsJson;
    }

    public void setDictItemsJson(String dictItemsJson) {
        this.dictItemsJson = dictItemsJson;
    }

    /**
     * Parses the stored JSON anew on each call, so the list is a fresh object. Editing it leaves
     * the entity unchanged until the list is passed back through setDictItems.
     */
    public List<DictItemResp> getDictItems() {
        return JSON.parseArray(this.dictItemsJson, DictItemResp.class);
    }

    public void setDictItems(List<DictItemResp> dictItems) {
        this.dictItemsJson = JSON.toJSONString(dictItems);
    }
}
