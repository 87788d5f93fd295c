/*
 * Data holder for one chapter: its id, title, description, label and the list of sections, which
 * are read by position. The typeOfChapter constructor argument is not stored. Sections stay null
 * until setSections supplies them, so getSection depends on that call.
 */
package com.braleria.tarun.db.model;

import java.util.List;

public class Chapter {
	private int id;
	private List<Section> sections = null;
	private String title;
	private String description;
	private String label;

	public Chapter(int id, String title, String description, String label,int typeOfChapter) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.label = label;
	}

    public Section getSection(int index) {
        return sections.get(index);
    }

    public List<Section> getSections() {
		return sections;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLabel() {
		return label;
	}

	public void setSections(List<Section> sections) {
		this.sections = sections;
	}
}
