/*
 * Base for MyBatis-Plus active-record entities, supplying a database auto-increment Long id and a
 * creation time.
 */
package cn.brabezo.framework.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;
import java.util.Date;

/**
 * <b>功能描述：</b>数据表实体基类：自增主键与创建时间（由数据库填充）
 */
public class DataEntity<T extends Model<?>> extends Model<T> {

	private static final long serialVersionUID = -6401285347271839457L;

	/** 主键 */
	@TableId(type = IdType.AUTO)
	private Long id;
	/** 创建时间 */
	private Date createTime;

	/**
	 * Tells the active-record Model which value is the primary key, so its by-id operations use
	 * this id; it is null until an insert assigns one.
	 */
	@Override
	protected Serializable pkVal() {
		return id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
