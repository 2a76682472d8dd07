// Stand-in for the GreedyGame SDK's crash report fields (reporting.ReportField).
package reporting

enum class ReportField {
    STACK_TRACE,
    SESSION_ID
}
