/*
 * Kinds of generated code; its single constant is personCode.
 */
package cn.brabezo.demos.shiro.enums;

public enum  CodeType {
	personCode
}
