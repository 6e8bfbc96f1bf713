/*
 * Pairs one group value with its ordered children, which setExpandableAdapter reads by position.
 */
package com.gardabex.selfservice.util.binding

interface ExpandableGroup<Group, Child> {
	val group: Group
	val children: List<Child>
}
