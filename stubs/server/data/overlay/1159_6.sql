-- Stand-in server overlay on the bundled 1159_6 (manasek, Arabic): run after src/main/db/1159_6.sql, it makes
-- the server's copy newer than the one the app ships and adds one item, so an update has
-- something to fetch. Stripped columns are folded as LocalizedText.normalize folds a query.
INSERT INTO info (Version) VALUES ('2026121500');
INSERT INTO Details (No, Parent, Title, Text, TitleStripped, TextStripped) VALUES
  (244, 5, 'الاستراحة بين الأشواط',
   'يجوز للحاج المتعب أن يستريح بين الأشواط ثم يكمل من حيث توقف.',
   'الاستراحة بین الاشواط',
   'یجوز للحاج المتعب ان یستریح بین الاشواط ثم یکمل من حیث توقف.');
-- the new row's blob columns, as in the bundled SQL
UPDATE Details SET Text = CAST(Text AS BLOB);
