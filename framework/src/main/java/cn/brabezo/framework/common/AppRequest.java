/*
 * Empty serializable base class that request body types extend to share one parent.
 */
package cn.brabezo.framework.common;

import java.io.Serializable;

/**
 * <b>功能描述：</b>接口请求体基类
 */
public class AppRequest implements Serializable {

	private static final long serialVersionUID = -5187372302376046532L;
}
