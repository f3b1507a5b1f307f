/*
 * Stand-in for the on-device language identification library (not served; its models come from a server
 * that cannot be reached here): without a model every text is of undetermined language, "und".
 */
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}

class LanguageIdentifier {
    fun identifyLanguage(text: String): Task<String> = Tasks.forResult(UNDETERMINED_LANGUAGE_TAG)

    companion object {
        const val UNDETERMINED_LANGUAGE_TAG = "und"
    }
}
