package com.hzy.tvmao.model.legacy.api.data.program;

import com.seldeno.app.data.ProgramData.PairProgram;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A channel row of the TV wall: the program on air now and the programs that follow it.
 */
public class ProgramItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private PairProgram program;
    private List<PairProgram> programs = new ArrayList<PairProgram>();

    public PairProgram getProgram() {
        return program;
    }

    public void setProgram(PairProgram program) {
        this.program = program;
    }

    public List<PairProgram> getPrograms() {
        return programs;
    }

    public void setPrograms(List<PairProgram> programs) {
        this.programs = programs;
    }
}
