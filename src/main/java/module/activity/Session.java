/*
 * Keeps one lazily created instance whose fields carry the chosen category, its word list and the
 * round's results from screen to screen. Each getter returns what the last setter stored, or null
 * before any set. Setters store the given lists themselves, not copies.
 */
package module.activity;

import com.galvavia.charadasadivinheaspalavras.ResultObject;

import java.util.List;

/**
 * The chosen category and the round's results, kept in one instance for every screen.
 */
public class Session {
	private static Session session;

	private String categoryName;
	private String categoryDescription;
	private List<String> questionList;
	/**
	 * In turn order; each entry's questionType is "c" for a correct answer and "p" for a pass.
	 */
	private List<ResultObject> resultArray;

	private Session() {
	}

	public static Session getInstance() {
		if (session == null) {
			session = new Session();
		}
		return session;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryDescription() {
		return categoryDescription;
	}

	public void setCategoryDescription(String categoryDescription) {
		this.categoryDescription = categoryDescription;
	}

	public List<String> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<String> questionList) {
		this.questionList = questionList;
	}

	public List<ResultObject> getResultArray() {
		return resultArray;
	}

	public void setResultArray(List<ResultObject> resultArray) {
		this.resultArray = resultArray;
	}
}
