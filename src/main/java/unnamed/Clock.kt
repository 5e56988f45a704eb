/*
 * Makes Clock a second name for Stopwatch; both denote one type.
 */
package unnamed

typealias Clock = Stopwatch
