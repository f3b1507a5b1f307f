/*
 * Stand-in for the on-device translation library (not served; its language models come from a server that
 * cannot be reached here): the client has no model, so every translation fails and the app's own
 * fallbacks give the source text.
 */
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = Translator(options)
}

class TranslatorOptions(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = ""
        private var target = ""

        fun setSourceLanguage(language: String) = apply { source = language }

        fun setTargetLanguage(language: String) = apply { target = language }

        fun build() = TranslatorOptions(source, target)
    }
}

class Translator(private val options: TranslatorOptions) {
    fun translate(text: String): Task<String> = Tasks.forException(
        IllegalStateException("No translation model for ${options.sourceLanguage} to ${options.targetLanguage}")
    )
}
