package cn.brabezo.framework.service;

import cn.brabezo.framework.common.Filter;
import cn.brabezo.framework.common.Order;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;

/**
 * <b>功能描述：</b>基础服务：在MyBatis-Plus通用服务之上按过滤与排序条件查询
 */
public interface BaseService<T> extends IService<T> {

	/**
	 * 按分页请求中的过滤与排序条件分页查询
	 */
	Page<T> findPage(Pageable pageable);

	/**
	 * 按过滤与排序条件查询，count不为空时最多返回count条
	 */
	List<T> findList(Integer count, List<Filter> filters, List<Order> orders);
}
