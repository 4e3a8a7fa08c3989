/*
 * Interface a wheel view uses to read items by index, count them and find an item's index.
 */
package com.zenralix.meetyou.support.kit.wheel;

/**
 * 滚轮适配器
 */
public interface WheelAdapter<T>
{
	T getItem(int index);

	int getItemsCount();
	
	int indexOf(T item);
}
