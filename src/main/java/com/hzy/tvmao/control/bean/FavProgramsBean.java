/*
 * Accumulates favorite programs with a finished flag, which TvWallItem.buildItems checks before
 * adding the program bottom row.
 */
package com.hzy.tvmao.control.bean;

import com.seldeno.app.data.TvWallFavList.TvWallFavProgram;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavProgramsBean {
	private Date date;
	private boolean finished;
	private List<TvWallFavProgram> programs = new ArrayList<TvWallFavProgram>();

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isFinished() {
		return finished;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

	public List<TvWallFavProgram> getPrograms() {
		return programs;
	}

	/**
	 * Appends rather than replaces, so calls with 4 and then 1 programs leave 5 in the list.
	 */
	public void setPrograms(List<TvWallFavProgram> programs) {
		if (this.programs == null) {
			this.programs = programs;
		} else {
			this.programs.addAll(programs);
		}
	}


}
