/*
 * Serializable question-and-answer entry with an id, a priority and a published flag, reachable
 * through public fields, getters and setters.
 */
package lib.ibm.model;

import java.io.Serializable;

public class Faq implements Serializable {

	public String id;
	public String question;
	public String answer;
	public int priority;
	public boolean published;

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public int getPriority() {
		return priority;
	}

	public String getQuestion() {
		return question;
	}

	public boolean isPublished() {
		return published;
	}

	public String getId() {
		return id;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}

	/**
	 * Starts with empty strings and priority 0, so the text getters return non-null; published
	 * stays false.
	 */
	public Faq() {
		id = "";
		question = "";
		answer = "";
		priority = 0;
	}

	/**
	 * Stores the values as given, nulls included, and leaves published false.
	 */
	public Faq(String id, String question, String answer, int priority) {
		super();
		this.id = id;
		this.question = question;
		this.answer = answer;
		this.priority = priority;
	}

	public void setId(String id) {
		this.id = id;
	}

}
