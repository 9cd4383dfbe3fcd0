// Stand-in for the suite's infrastructure library, which can't be had here.
package com.ai.bss.infrastructure.util;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public class CommonUtils {

	/**
	 * Copies the source's non-null properties onto the target; the target keeps the others.
	 */
	public static void copyEntityProperties(Object source, Object target) {
		BeanWrapper wrapper = new BeanWrapperImpl(source);
		List<String> nullNames = new ArrayList<>();
		for (PropertyDescriptor descriptor : wrapper.getPropertyDescriptors()) {
			if (wrapper.isReadableProperty(descriptor.getName()) && wrapper.getPropertyValue(descriptor.getName()) == null) {
				nullNames.add(descriptor.getName());
			}
		}
		BeanUtils.copyProperties(source, target, nullNames.toArray(new String[nullNames.size()]));
	}
}
