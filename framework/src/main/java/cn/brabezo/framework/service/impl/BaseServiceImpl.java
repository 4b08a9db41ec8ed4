/*
 * Generic MyBatis-Plus service that adds paged and limited queries driven by the framework's
 * Filter and Order types. findPage and findList both build a QueryWrapper with toWrapper first.
 * findPage hands the wrapper to the pagination plugin, then repacks the records and total into the
 * framework Page, echoing the requested page number and size. findList optionally appends a row
 * limit and returns a plain list.
 */
package cn.brabezo.framework.service.impl;

import cn.brabezo.framework.common.Filter;
import cn.brabezo.framework.common.Order;
import cn.brabezo.framework.common.Page;
import cn.brabezo.framework.common.Pageable;
import cn.brabezo.framework.service.BaseService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.Collection;
import java.util.List;

/**
 * <b>功能描述：</b>基础服务实现，分页由MyBatis-Plus分页插件完成
 */
public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

	@Override
	public Page<T> findPage(Pageable pageable) {
		IPage<T> page = page(new com.baomidou.mybatisplus.extension.plugins.pagination.Page<>(pageable.getPageNumber(), pageable.getPageSize()),
				toWrapper(pageable.getFilters(), pageable.getOrders()));
		return new Page<>(page.getRecords(), page.getTotal(), pageable.getPageNumber(), pageable.getPageSize());
	}

	@Override
	public List<T> findList(Integer count, List<Filter> filters, List<Order> orders) {
		QueryWrapper<T> wrapper = toWrapper(filters, orders);
		if (count != null) {
			// Appended as raw SQL at the end of the statement; for example, count 10 ends the
			// query with limit 10.
			wrapper.last("limit " + count);
		}
		return list(wrapper);
	}

	/**
	 * 将过滤与排序条件转换为查询条件
	 */
	protected QueryWrapper<T> toWrapper(List<Filter> filters, List<Order> orders) {
		QueryWrapper<T> wrapper = new QueryWrapper<>();
		if (filters != null) {
			for (Filter filter : filters) {
				switch (filter.getOperator()) {
				case in:
					// The value must be a Collection, or this cast throws ClassCastException.
					wrapper.in(filter.getProperty(), (Collection<?>) filter.getValue());
					break;
				case ge:
					wrapper.ge(filter.getProperty(), filter.getValue());
					break;
				case lt:
					wrapper.lt(filter.getProperty(), filter.getValue());
					break;
				default:
					// eq lands here too, along with any operator not listed above.
					wrapper.eq(filter.getProperty(), filter.getValue());
				}
			}
		}
		if (orders != null) {
			for (Order order : orders) {
				// Orders apply in list order, so the first entry is the primary sort key.
				wrapper.orderBy(true, order.isAsc(), order.getProperty());
			}
		}
		return wrapper;
	}
}
