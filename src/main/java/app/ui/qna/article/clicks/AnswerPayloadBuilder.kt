/*
 * A function object that writes two fields into a given JSON object: the question's title,
 * resolved from its string resource, and the nextStep value passed in at construction.
 */
package app.ui.qna.article.clicks

import app.daily.articles.QuestionItem
import com.tl.astrology.ui.main.question_answers.answers_list.AnswersFragment
import org.json.JSONObject

internal class AnswerPayloadBuilder(
    private val fragment: AnswersFragment,
    private val question: QuestionItem,
    private val nextStep: String
): (JSONObject) -> Unit {
    override fun invoke(json: JSONObject) {
        // requireContext throws if the fragment is not attached when this runs.
        json.put(
            "question_title",
            fragment.requireContext().getString(question.title)
        )
        json.put("nextStep", nextStep)
    }
}
