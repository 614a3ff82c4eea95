-- Stand-in server overlay on the bundled 1160 (istefta, Arabic): run after src/main/db/1160.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Question, Text, TitleStripped, QuestionStripped) VALUES
  (423, 2, 'البيع مع عيب خفي',
   'هل يجوز لي أن أبيع سيارة مستعملة دون ذكر عيب أعرفه؟',
   'لا. يجب على البائع أن يخبر المشتري بالعيب الذي يعرفه.',
   'البیع مع عیب خفی',
   'هل یجوز لی ان ابیع سیارة مستعملة دون ذکر عیب اعرفه؟');
-- the question in folder 2
INSERT INTO CRs (Entity1, EntityNo1, Entity2, EntityNo2) VALUES (60, 423, 51, 2);
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Note = CAST(Note AS BLOB), Text = CAST(Text AS BLOB);
