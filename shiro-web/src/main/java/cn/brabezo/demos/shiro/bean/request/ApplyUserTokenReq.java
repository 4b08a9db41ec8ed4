/*
 * Request bean for applying for a user token; NotBlank rejects a null, empty or whitespace-only
 * username or password with the messages given once the bean is validated.
 */
package cn.brabezo.demos.shiro.bean.request;

import cn.brabezo.framework.common.AppRequest;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

/**
 * 申请用户令牌请求实体
 */
public class ApplyUserTokenReq extends AppRequest {

	private static final long serialVersionUID = 6829167372480941723L;

	@ApiModelProperty("用户名")
	@NotBlank(message = "用户名不能为空")
	private String username;

	@ApiModelProperty("密码")
	@NotBlank(message = "密码不能为空")
	private String password;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
