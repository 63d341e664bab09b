/*
 * Wraps a list of items as a ready screen state, with equality, hashing and text all based only on
 * that list.
 */
package app.flow3

import app.base3.SharedContract

class ReadyState(val itemList: List<Any>) : BaseCollector(), SharedContract
{
	override fun equals(other: Any?): Boolean
	{
		if(this === other) return true
		if(other !is ReadyState) return false
		if(itemList != other.itemList) return false
		return true
	}
	
	override fun hashCode(): Int
	{
		return itemList.hashCode()
	}
	
	override fun toString(): String
	{
		return "Ready(itemList=$itemList)"
	}
}
