/*
 * Builds a test Score from a given English score and stores it in the instrumented scoring
 * repository, and on request also injects a linked ConnectInfo into the instrumented connect
 * repository. setEnglishScore is the only entry point. It calls createTestScore, which returns an
 * anonymous Score whose CEFR level is derived from the number and whose other fields are fixed.
 * Both repositories are supplied at construction and receive new objects on each call, and this
 * class keeps nothing between calls.
 */
package com.valviren.mpp.domain.developeroptions.usecases;

import com.valviren.mpp.domain.connect.models.ConnectCodeStatus;
import com.valviren.mpp.domain.connect.models.ConnectInfo;
import com.valviren.mpp.domain.developeroptions.repositories.InstrumentedConnectRepository;
import com.valviren.mpp.domain.developeroptions.repositories.InstrumentedScoringRepository;
import com.valviren.mpp.domain.score.models.CEFRScore;
import com.valviren.mpp.domain.score.models.Score;
import com.valviren.mpp.domain.score.models.ScoreBreakdown;
import com.valviren.mpp.domain.score.models.ScoreValues;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class InstrumentScoringUseCaseImpl implements InstrumentScoringUseCase {
    private final InstrumentedConnectRepository instrumentedConnectRepository;
    private final InstrumentedScoringRepository instrumentedScoringRepository;

    public InstrumentScoringUseCaseImpl(InstrumentedConnectRepository instrumentedConnectRepository, InstrumentedScoringRepository instrumentedScoringRepository) {
        Intrinsics.checkNotNullParameter(instrumentedConnectRepository, "instrumentedConnectRepository");
        Intrinsics.checkNotNullParameter(instrumentedScoringRepository, "instrumentedScoringRepository");
        this.instrumentedConnectRepository = instrumentedConnectRepository;
        this.instrumentedScoringRepository = instrumentedScoringRepository;
    }

    /**
     * Builds the Score as an anonymous object that closes over the score argument. Only
     * englishScore and the derived CEFR level depend on that argument. The Cambridge and IELTS
     * values, the id and every skill breakdown are constants, so the breakdown can disagree with
     * the overall score.
     */
    private final Score createTestScore(final int score) {
        return new Score() {
            // This field is initialised when the anonymous object is constructed, ahead of the
            // later fields. Calling getCefrScoreForScore here works because that method reads only
            // its argument and no other field.
            private final CEFRScore cefrScore = getCefrScoreForScore(score);
            private final int cambridgeScore = 123;
            private final String ieltsScore = "6.5";
            private final String id = "";
            private final int englishScore = score;
            // The four skill results are separate objects with identical fixed values, B2 and 421,
            // whatever score was passed.
            private final ScoreBreakdown breakdown = new ScoreBreakdown() {
                private final ScoreValues grammarResult = new ScoreValues() {
                    private final CEFRScore cefr = CEFRScore.B2;
                    private final int englishscore = 421;

                    @Override
                    public int getEnglishscore() {
                        return this.englishscore;
                    }

                    @Override
                    public CEFRScore getCefr() {
                        return this.cefr;
                    }
                };
                private final ScoreValues vocabResult = new ScoreValues() {
                    private final CEFRScore cefr = CEFRScore.B2;
                    private final int englishscore = 421;

                    @Override
                    public int getEnglishscore() {
                        return this.englishscore;
                    }

                    @Override
                    public CEFRScore getCefr() {
                        return this.cefr;
                    }
                };
                private final ScoreValues listeningResult = new ScoreValues() {
                    private final CEFRScore cefr = CEFRScore.B2;
                    private final int englishscore = 421;

                    @Override
                    public int getEnglishscore() {
                        return this.englishscore;
                    }

                    @Override
                    public CEFRScore getCefr() {
                        return this.cefr;
                    }
                };
                private final ScoreValues readingResult = new ScoreValues() {
                    private final CEFRScore cefr = CEFRScore.B2;
                    private final int englishscore = 421;

                    @Override
                    public int getEnglishscore() {
                        return this.englishscore;
                    }

                    @Override
                    public CEFRScore getCefr() {
                        return this.cefr;
                    }
                };

                @Override
                public ScoreValues getGrammarResult() {
                    return grammarResult;
                }

                @Override
                public ScoreValues getVocabResult() {
                    return vocabResult;
                }

                @Override
                public ScoreValues getListeningResult() {
                    return listeningResult;
                }

                @Override
                public ScoreValues getReadingResult() {
                    return readingResult;
                }
            };

            @Override
            public CEFRScore getCefrScore() {
                return cefrScore;
            }

            @Override
            public int getEnglishScore() {
                return englishScore;
            }

            @Override
            public int getCambridgeScore() {
                return cambridgeScore;
            }

            @Override
            public String getIeltsScore() {
                return ieltsScore;
            }

            @Override
            public String getId() {
                return id;
            }

            @Override
            public ScoreBreakdown getBreakdown() {
                return breakdown;
            }

            // Maps the number onto CEFR bands in steps of 100; for example, 150 gives A0, 250
            // gives A2, 350 gives B1, 450 gives B2 and 550 gives C1, while negative values give
            // UNKNOWN.
            private final CEFRScore getCefrScoreForScore(int score) {
                if (0 <= score && score < 200) {
                    return CEFRScore.A0;
                }
                if (200 <= score && score < 300) {
                    return CEFRScore.A2;
                }
                if (300 <= score && score < 400) {
                    return CEFRScore.B1;
                }
                if (400 <= score && score < 500) {
                    return CEFRScore.B2;
                }
                // For ints, 499 < score is the same as score >= 500, so this last band covers 500
                // to 599; for example, 599 gives C1 and 600 gives UNKNOWN.
                return 499 < score && score < 600 ? CEFRScore.C1 : CEFRScore.UNKNOWN;
            }
        };
    }

    /**
     * Runs without suspending, so it returns Unit.INSTANCE directly and never resumes the
     * continuation; both repository calls have finished by the time it returns. The score is
     * stored before the connect info, and when forConnect is false the connect repository is left
     * untouched.
     */
    @Override
    public Object setEnglishScore(int args, boolean forConnect, Continuation<? super Unit> continuation) {
        // A new Score is built on each call; for example, args 350 stores a Score with
        // englishScore 350 and CEFR level B1.
        this.instrumentedScoringRepository.setScore(createTestScore(args));
        if (forConnect) {
            // The injected ConnectInfo is fixed: a constant code, a constant employer name and
            // status LINKED, none of which depend on the score.
            this.instrumentedConnectRepository.setConnectInfo(new ConnectInfo() {
                private final String code = "INTERNAL_ANDROID_TEST_DO_NOT_EXPOSE_TO_BACKEND";
                private final String employerName = "Example Test Connect Company";
                private final ConnectCodeStatus status = ConnectCodeStatus.LINKED;

                @Override
                public String getCode() {
                    return code;
                }

                @Override
                public String getEmployerName() {
                    return employerName;
                }

                @Override
                public ConnectCodeStatus getStatus() {
                    return status;
                }
            });
        }
        return Unit.INSTANCE;
    }
}
