/*
 * Groups items of one SectionItem type under a title; the items may be null.
 */
package nl.cyrevel.android.waterkaarten.model

class Section<T : SectionItem>(val title: String, val items: Array<T>?)
