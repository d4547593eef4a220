/*
 * Five log severities, declared from least to most severe.
 */
package logging

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
