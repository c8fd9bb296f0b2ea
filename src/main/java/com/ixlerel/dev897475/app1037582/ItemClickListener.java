/*
 * Callback that receives the adapter position of a tapped gallery item.
 */
package com.ixlerel.dev897475.app1037582;

/**
 * Told which gallery item was tapped.
 */
public interface ItemClickListener {
	void onItemClick(int position);
}
