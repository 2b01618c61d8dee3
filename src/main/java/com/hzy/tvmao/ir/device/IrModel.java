package com.hzy.tvmao.ir.device;

public interface IrModel {
    /** 红外学习结果 */
    class LearnResult {
        public String label;
        /** 学习到的红外码 */
        public String pattern;
        /** 红外码的频率 */
        public int frequency;

        public String note;

        public boolean repeatable;

        /** Set while a preset key is taken by a learned key, which hides it from the choices. */
        public boolean selected;

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The drivers shown post these callbacks to the main thread, and each learning attempt fires
     * at most one of the two.
     */
    public interface LearnCallback {
        void onLearned(LearnResult result);

        void onLearnFailed(String msg);
    }

    /** 开始学习 */
    boolean startLearning(LearnCallback listener);

    /** 停止学习 */
    boolean stopLearning();

}
