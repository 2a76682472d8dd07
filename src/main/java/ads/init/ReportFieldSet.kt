/*
 * Base for groups of crash report fields, where subclasses build a report per field.
 */
package ads.init

import reporting.ReportField

abstract class ReportFieldSet(vararg fields: ReportField) {
    val reportFields: List<ReportField> = fields.toList()
    abstract fun buildReport(field: ReportField): CrashReport?
    fun shouldCollect(crashReportFields: Set<ReportField>, collect: ReportField): Boolean =
        crashReportFields.contains(collect)
}
