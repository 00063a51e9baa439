/*
 * Serves as the base for the model classes. The constructor captures the concrete class from the
 * subclass's generic declaration, and get uses that class to create a new instance through
 * reflection.
 */
package com.ixrirex.firstgrid.model;

import com.ixrirex.firstgrid.network.IFBaseModel;
import com.ixrirex.firstgrid.system.ExceptionInfoUtil;

import java.lang.reflect.ParameterizedType;

public abstract class BaseModel<T> implements IFBaseModel {

	private Class<T> entityClass;

	/**
	 * 实例化对象并获取它的实例化类
	 */
	@SuppressWarnings({ "unchecked" })
	public BaseModel() {
		// This works only when the runtime class directly extends BaseModel with a concrete type
		// argument, e.g. CKModel002 extends BaseModel<CKModel002>; otherwise one of the casts
		// fails with ClassCastException.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * Ignores id and calls entityClass's no-argument constructor. If that constructor is missing
	 * or inaccessible, the exception goes to ExceptionInfoUtil and null is returned.
	 */
	@Override
	public Object get(String id) {
		try {
			// 实例化该类
			return entityClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			// 捕获异常并显示异常信息
			ExceptionInfoUtil.getInstance().showException(e);
		}
		return null;
	}
}
